<?xml version="1.0" encoding="utf-8"?>
<!-- Stand-in for the app's hairstyle feed (stubs/server/Server.java serves it). -->
<items>
  <item>
    <catId>2</catId>
    <thumbImage>http://hairstyles.example/changehairandeyecolor/images/men1_thumb.png</thumbImage>
    <mainImage>http://hairstyles.example/changehairandeyecolor/images/men1.png</mainImage>
    <appName>hairstyles</appName>
  </item>
  <item>
    <catId>2</catId>
    <thumbImage>http://hairstyles.example/changehairandeyecolor/images/men2_thumb.png</thumbImage>
    <mainImage>http://hairstyles.example/changehairandeyecolor/images/men2.png</mainImage>
    <appName>hairstyles</appName>
  </item>
</items>
