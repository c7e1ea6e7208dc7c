/*
 * Single-method callback that receives a float scale ratio.
 */
package dym.unique.mindmap.mvp.contract;

public interface TextScaleModel {
    /**
     * Receives the scale ratio as a float.
     */
    void onScale(float scaleRatio);
}
