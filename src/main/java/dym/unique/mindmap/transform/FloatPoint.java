/*
 * A mutable point of two floats that fastjson reads and writes as JSON.
 */
package dym.unique.mindmap.transform;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Written as keys "x" and "y"; both default to 0.
 */
public class FloatPoint {

  @JSONField(name = "x")
  public float x;
  @JSONField(name = "y")
  public float y;

}
