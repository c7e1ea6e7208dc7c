package dym.unique.mindmap.presenter;

import dym.unique.mindmap.prefs.ThemeSettings;
import dym.unique.mindmap.rx.LifecycleBus;
import dym.unique.mindmap.rx.event.ThemeChangedEvent;
import dym.unique.mindmap.widget.dialog.ConfirmDialog;

final class ClearDataListener implements ConfirmDialog.SureCallback {
    public static final ClearDataListener INSTANCE = new ClearDataListener();

    @Override
    public final void onSure() {
        ThemeSettings.setTheme(1);
        LifecycleBus.post(new ThemeChangedEvent());
    }
}
