package dym.unique.mindmap.mvp.view.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Supplies the LinearLayoutManager for MindMapListFragment's layoutManager field, with the default
 * vertical orientation.
 */
final class LinearLayoutManagerFactory extends f.e.b.l<LinearLayoutManager> implements f.e.a.a_2<LinearLayoutManager> {
    final MindMapListFragment owner;

    LinearLayoutManagerFactory(MindMapListFragment mindMapListFragment) {
        super(0);
        owner = mindMapListFragment;
    }

    @Override
    public final LinearLayoutManager b() {
        return new LinearLayoutManager(owner.da());
    }
}
