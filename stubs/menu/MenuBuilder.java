package menu;

// Stand-in for androidx.appcompat.view.menu.MenuBuilder as the merged action-mode callback in
// app.core.DispatchHolder passes it on; no job reaches that code.
public class MenuBuilder {
}
