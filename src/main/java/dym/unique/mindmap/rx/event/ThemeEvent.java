/*
 * Bus event pairing a long id with a theme string, both fixed at construction.
 */
package dym.unique.mindmap.rx.event;

import kotlin.jvm.internal.Intrinsics;

public final class ThemeEvent implements BusEvent {
    private final long id;
    private final String theme;

    public ThemeEvent(long id, String theme) {
        // A null theme is rejected here with an exception before any field is set.
        Intrinsics.checkNotNullParameter(theme, "theme");
        this.id = id;
        this.theme = theme;
    }

    public final long getId() {
        return this.id;
    }

    public final String getTheme() {
        return this.theme;
    }
}
