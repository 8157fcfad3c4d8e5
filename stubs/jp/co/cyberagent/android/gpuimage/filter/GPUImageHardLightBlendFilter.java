// Stand-in for GPUImage's HardLight blend filter: a name only; the plain renderer draws no blend.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageHardLightBlendFilter extends GPUImageTwoInputFilter {
}
