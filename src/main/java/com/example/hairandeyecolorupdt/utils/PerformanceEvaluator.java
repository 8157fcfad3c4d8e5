package com.example.hairandeyecolorupdt.utils;

/**
 * Example: 2.0 GHz and 7 GB normalize to 0.5 each, which gives weighted 0.5, then 1 + 0.5 * 9 =
 * 5.5, rounded to 6. Inputs are not clamped, so 4 GHz and 12 GB give 1.3, which maps to 12.7 and
 * rounds to 13.
 */
public class PerformanceEvaluator {

    // Reference ranges for normalization
    private static final  double REF_CPU_MIN = 1.0;   // Reference minimum CPU frequency (in GHz)
    private static final  double REF_CPU_MAX = 3.0;   // Reference maximum CPU frequency (in GHz)
    private static final  double REF_RAM_MIN = 2.0;   // Reference minimum RAM (in GB)
    private static final  double REF_RAM_MAX = 12.0; // Reference maximum RAM (in GB)

    // Weighting of CPU and RAM
    private static final double WEIGHT_CPU = 0.6; // CPU weight (60%)
    /**
     * The weights sum to 1, so in-range inputs keep the weighted value within 0..1.
     */
    private static final double WEIGHT_RAM = 0.4; // RAM weight (40%)

    // Function to calculate performance score
    public static int calculatePerformanceScore(double cpuFrequency, double ramSizeGB) {
        // Normalize CPU and RAM to a range of 0 to 1
        double cpuNormalized = normalize(cpuFrequency, REF_CPU_MIN, REF_CPU_MAX);
        double ramNormalized = normalize(ramSizeGB, REF_RAM_MIN, REF_RAM_MAX);

        // Calculate weighted average
        double weightedPerformance = (cpuNormalized * WEIGHT_CPU) + (ramNormalized * WEIGHT_RAM);

        // Map to the desired range (1-10)
        double finalScore = mapToRange(weightedPerformance, 0, 1, 1, 10);

        // Return an integer score
        return (int) Math.round(finalScore);
    }

    // Map a value from one range to another
    private static double mapToRange(double value, double fromLow, double fromHigh, double toLow, double toHigh) {
        return toLow + ((value - fromLow) * (toHigh - toLow)) / (fromHigh - fromLow);
    }

    // Min-Max Normalization
    private static double normalize(double value, final double min, final double max) {
        // min maps to 0 and max maps to 1. Values outside the range go below 0 or above 1.
        return (value - min) / (max - min);
    }
}
