package dym.unique.mindmap.contract.api;

public interface SeekBarListener {
    /**
     * Receives the scale ratio as a float.
     */
    void onScale(float scaleRatio);
}
