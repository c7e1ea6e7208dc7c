/*
 * Holds a view's scale factor, which defaults to 1, along with its move distance and scale center
 * as FloatPoints. Fastjson serializes them under snake_case field names.
 */
package dym.unique.mindmap.transform;

import com.alibaba.fastjson.annotation.JSONField;

public class ViewTransform {

  // scale
  @JSONField(name = "scale")
  public float scale = 1;

  // move distance
  @JSONField(name = "move_distance")
  public FloatPoint moveDistance;

  // center point of the scale
  @JSONField(name = "scale_center_point")
  public FloatPoint scaleCenterPoint;

  public ViewTransform() {
    moveDistance = new FloatPoint();
    scaleCenterPoint = new FloatPoint();
  }
}
