/*
 * Holds two int ids: 0 stands for a change to every property, and 3 for the presenter variable.
 */
package dym.unique.mindmap;

/**
 * Ids of the bindable variables of the app's layouts, as a data binding build generates them. The
 * bindings pass them to notifyPropertyChanged.
 */
public class BR {
    public static final int _all = 0;

    public static final int presenter = 3;
}
