/*
 * Marker interface with no members; FileDecryptor is its only implementer here.
 */
package dym.unique.mindmap.backup;

public interface Decoder {
}
