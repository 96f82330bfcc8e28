// Stand-in for smartdevelop.ir.eram.showcaseviewlib.config.DismissType (GuideView / showcaseview, served
// only by JitPack).
package smartdevelop.ir.eram.showcaseviewlib.config;

public enum DismissType {
    outside,
    anywhere,
    targetView,
    selfView,
    outsideTargetAndMessage
}
