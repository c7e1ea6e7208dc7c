/*
 * Declares an empty class with no members and no behaviour.
 */
package dym.unique.mindmap.server;

class EmptyMarker {
}
