/*
 * Declares an unchecked Error subtype that adds no fields or constructors.
 */
package dym.unique.mindmap.error;

public final class AppError extends Error {
}
