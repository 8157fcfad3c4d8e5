// Stand-in for GPUImage's ColorDodge blend filter: a name only; the plain renderer draws no blend.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageColorDodgeBlendFilter extends GPUImageTwoInputFilter {
}
