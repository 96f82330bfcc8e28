// Stand-in for smartdevelop.ir.eram.showcaseviewlib.config.Gravity (GuideView / showcaseview, served only
// by JitPack).
package smartdevelop.ir.eram.showcaseviewlib.config;

public enum Gravity {
    auto,
    center
}
