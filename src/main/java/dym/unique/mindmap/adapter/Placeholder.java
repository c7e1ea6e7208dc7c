/*
 * Empty package-private class with no members.
 */
package dym.unique.mindmap.adapter;

class Placeholder {
}
