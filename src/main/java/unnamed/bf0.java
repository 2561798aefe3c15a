package unnamed;

import org.objectweb.asm.Label;

/** A frame of a method's locals and stack (FrameCopy). */
public class bf0 {
    public final Label a;
    public int[] b, c, d, e, g, h, i;
    public int f;
    public bf0(Label label) {
        this.a = label;
    }
    public void copyFrom(int numLocal, int numStack, gt1.a localsAndStack, gt1 frame) {
    }
    public static void i(gt1 frame, bf0 target, int flags) {
    }
}
