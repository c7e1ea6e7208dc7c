package dym.unique.mindmap.mvp.view.activity;

import dym.unique.mindmap.main.BaseActivityDelegate;

import f.e.b.l;

/**
 * Gets the delegate from the activity's createDelegate, calling it again on every call to b().
 */
final class ComponentLazyHolder extends l<BaseActivityDelegate> implements f.e.a.a_2<BaseActivityDelegate> {

    final BaseComponentActivity activity;

    ComponentLazyHolder(BaseComponentActivity baseComponentActivity) {
        super(0);
        this.activity = baseComponentActivity;
    }

    @Override
    public final BaseActivityDelegate b() {
        return this.activity.createDelegate();
    }
}
