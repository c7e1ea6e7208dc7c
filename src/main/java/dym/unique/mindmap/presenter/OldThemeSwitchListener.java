/*
 * Stateless confirm callback shared through INSTANCE. On sure, it stores theme 1 in ThemeSettings
 * and posts a ThemeChangedEvent on LifecycleBus.
 */
package dym.unique.mindmap.presenter;

import dym.unique.mindmap.prefs.ThemeSettings;
import dym.unique.mindmap.rx.LifecycleBus;
import dym.unique.mindmap.rx.event.ThemeChangedEvent;
import dym.unique.mindmap.widget.dialog.ConfirmDialog;

final class OldThemeSwitchListener implements ConfirmDialog.SureCallback {
    public static final OldThemeSwitchListener INSTANCE = new OldThemeSwitchListener();

    @Override
    public final void onSure() {
        ThemeSettings.setTheme(1);
        // The setting is written before the event is posted, so subscribers already read the new
        // theme.
        LifecycleBus.post(new ThemeChangedEvent());
    }
}
