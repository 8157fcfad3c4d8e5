package com.example.hairandeyecolorupdt.model;

/**
 * Entries of the AI hair colour lists ("ColorList", "GradientList" of AIStableDefusion_HairColor):
 * the style id sent to the server and the image shown for it.
 */
public class ColorData {

    public static class ColorItem {
        private final String styleId;
        private final String colorUrl;

        public ColorItem(String styleId, String colorUrl) {
            this.styleId = styleId;
            this.colorUrl = colorUrl;
        }

        public String getStyleId() {
            return styleId;
        }

        public String getColorUrl() {
            return colorUrl;
        }
    }

    public static class GradientItem {
        private final String styleId;
        private final String gradientUrl;

        public GradientItem(String styleId, String gradientUrl) {
            this.styleId = styleId;
            this.gradientUrl = gradientUrl;
        }

        public String getStyleId() {
            return styleId;
        }

        public String getGradientUrl() {
            return gradientUrl;
        }
    }
}
