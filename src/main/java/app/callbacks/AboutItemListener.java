package app.callbacks;

/**
 * A row of the About screen tapped (AboutAdapter): id is the row's AboutSection id.
 */
public interface AboutItemListener {
    void onItemClick(int id);
}
