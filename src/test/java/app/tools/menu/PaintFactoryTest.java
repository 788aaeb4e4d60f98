/*
 * Invokes the PaintFactory singleton and checks the returned Paint: anti-aliased, stroke style,
 * width 5 and the exact ARGB colour asserted.
 */
package app.tools.menu;

import static org.junit.Assert.*;

import android.graphics.Paint;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class PaintFactoryTest {
  @Test
  public void givesANewGreyOutlinePaint() {
    Paint paint = (Paint) PaintFactory.INSTANCE.invoke();
    assertTrue(paint.isAntiAlias());
    assertEquals(0xffcecece, paint.getColor());
    assertEquals(Paint.Style.STROKE, paint.getStyle());
    assertEquals(5f, paint.getStrokeWidth(), 0);
  }
}
