package unnamed;

import org.objectweb.asm.Label;

public final class FrameCopy extends bf0 {
    public FrameCopy(Label label) {
        super(label);
    }

    @Override
    public final void copyFrom(int numLocal, int numStack, gt1.a localsAndStack, gt1 currentFrame) {
        // After the base copy, fields are overwritten from a fresh frame built from currentFrame.
        // f is reset to 0 rather than copied.
        super.copyFrom(numLocal, numStack, localsAndStack, currentFrame);
        bf0 copy = new bf0(null);
        i(currentFrame, copy, 0);
        b = copy.b;
        c = copy.c;
        f = 0;
        d = copy.d;
        e = copy.e;
        g = copy.g;
        h = copy.h;
        i = copy.i;
    }
}
