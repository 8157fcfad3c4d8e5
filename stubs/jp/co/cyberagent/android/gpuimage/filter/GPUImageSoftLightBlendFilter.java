// Stand-in for GPUImage's SoftLight blend filter: a name only; the plain renderer draws no blend.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageSoftLightBlendFilter extends GPUImageTwoInputFilter {
}
