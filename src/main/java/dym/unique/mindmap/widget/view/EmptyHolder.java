/*
 * Class with no fields, methods or behaviour of its own.
 */
package dym.unique.mindmap.widget.view;

class EmptyHolder {
}
