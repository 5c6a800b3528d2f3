package image.tile;

/**
 * Tile helper of the subsampling PDF pager; the pager only creates it.
 */
public class ImageTileHelper {
}
