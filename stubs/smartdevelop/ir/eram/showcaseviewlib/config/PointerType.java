// Stand-in for smartdevelop.ir.eram.showcaseviewlib.config.PointerType (GuideView / showcaseview, served
// only by JitPack).
package smartdevelop.ir.eram.showcaseviewlib.config;

public enum PointerType {
    circle,
    arrow,
    none
}
