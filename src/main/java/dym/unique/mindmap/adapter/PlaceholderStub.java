/*
 * Declares an empty package-private class with no fields or methods.
 */
package dym.unique.mindmap.adapter;

class PlaceholderStub {
}
