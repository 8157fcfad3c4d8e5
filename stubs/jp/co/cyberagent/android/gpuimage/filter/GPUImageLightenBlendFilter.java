// Stand-in for GPUImage's Lighten blend filter: a name only; the plain renderer draws no blend.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageLightenBlendFilter extends GPUImageTwoInputFilter {
}
