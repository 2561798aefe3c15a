package unnamed;

import org.objectweb.asm.Label;

/** A frame of a method's locals and stack (FrameCopy). */
public class Frame {
    public final Label a;
    public int[] b, c, d, e, g, h, i;
    public int f;
    public Frame(Label label) {
        this.a = label;
    }
    public void copyFrom(int numLocal, int numStack, CurrentFrame.LocalsAndStack localsAndStack, CurrentFrame frame) {
    }
    public static void i(CurrentFrame frame, Frame target, int flags) {
    }
}
