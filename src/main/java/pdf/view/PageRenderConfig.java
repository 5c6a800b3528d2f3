package pdf.view;

/**
 * Page render settings of the subsampling PDF pager; the pager only creates it.
 */
public class PageRenderConfig {
}
