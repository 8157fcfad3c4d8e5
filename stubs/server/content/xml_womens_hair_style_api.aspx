<?xml version="1.0" encoding="utf-8"?>
<!-- Stand-in for the app's hairstyle feed (stubs/server/Server.java serves it). -->
<items>
  <item>
    <catId>1</catId>
    <thumbImage>http://hairstyles.example/changehairandeyecolor/images/women1_thumb.png</thumbImage>
    <mainImage>http://hairstyles.example/changehairandeyecolor/images/women1.png</mainImage>
    <appName>hairstyles</appName>
  </item>
  <item>
    <catId>1</catId>
    <thumbImage>http://hairstyles.example/changehairandeyecolor/images/women2_thumb.png</thumbImage>
    <mainImage>http://hairstyles.example/changehairandeyecolor/images/women2.png</mainImage>
    <appName>hairstyles</appName>
  </item>
</items>
