/*
 * Inlines JSR subroutines into a method node with no next visitor, so the result stays in this
 * node, and drops line-number and local-variable entries whose labels the node has not yet
 * registered.
 */
package unnamed;

import org.objectweb.asm.Label;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.commons.JSRInlinerAdapter;

public class ResolvedLabelJsrInliner extends JSRInlinerAdapter {
    public ResolvedLabelJsrInliner(int access, String name, String descriptor, String signature, String[] exceptions) {
        super(Opcodes.ASM9, null, access, name, descriptor, signature, exceptions);
    }

    @Override // org.objectweb.asm.MethodVisitor
    public final void visitLineNumber(int line, Label label) {
        // MethodNode keeps its LabelNode in Label.info; null means the label was never reached
        // here.
        if (label.info != null) {
            super.visitLineNumber(line, label);
        }
    }

    @Override // org.objectweb.asm.MethodVisitor
    public final void visitLocalVariable(String name, String descriptor, String signature, Label start, Label end, int index) {
        if (start.info == null || end.info == null) {
            return;
        }
        super.visitLocalVariable(name, descriptor, signature, start, end, index);
    }
}
