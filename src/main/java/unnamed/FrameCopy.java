/*
 * Frame whose copyFrom first does the inherited copy, then takes most of its fields from a fresh
 * Frame that i fills from the current frame.
 */
package unnamed;

import org.objectweb.asm.Label;

public final class FrameCopy extends Frame {
    public FrameCopy(Label label) {
        super(label);
    }

    @Override
    public final void copyFrom(int numLocal, int numStack, CurrentFrame.LocalsAndStack localsAndStack, CurrentFrame currentFrame) {
        super.copyFrom(numLocal, numStack, localsAndStack, currentFrame);
        Frame copy = new Frame(null);
        i(currentFrame, copy, 0);
        b = copy.b;
        c = copy.c;
        // f is set to zero here instead of being taken from the copy.
        f = 0;
        d = copy.d;
        e = copy.e;
        g = copy.g;
        h = copy.h;
        i = copy.i;
    }
}
