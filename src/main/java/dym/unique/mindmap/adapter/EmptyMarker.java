package dym.unique.mindmap.adapter;

/**
 * Declares no members, so it carries neither state nor behaviour.
 */
class EmptyMarker {
}
