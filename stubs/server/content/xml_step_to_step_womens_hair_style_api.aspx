<?xml version="1.0" encoding="utf-8"?>
<!-- Stand-in for the app's hairstyle feed (stubs/server/Server.java serves it). -->
<items>
  <item>
    <catId>3</catId>
    <thumbImage>http://hairstyles.example/changehairandeyecolor/images/step1_thumb.png</thumbImage>
    <mainImage>http://hairstyles.example/changehairandeyecolor/images/step1.png</mainImage>
    <appName>hairstyles</appName>
  </item>
  <item>
    <catId>3</catId>
    <thumbImage>http://hairstyles.example/changehairandeyecolor/images/step2_thumb.png</thumbImage>
    <mainImage>http://hairstyles.example/changehairandeyecolor/images/step2.png</mainImage>
    <appName>hairstyles</appName>
  </item>
</items>
