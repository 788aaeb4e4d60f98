/*
 * Immutable holder of a single integer id, read through getId.
 */
package cameraimpl;

public final class PictureStage {
    public final int id;

    public PictureStage(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
