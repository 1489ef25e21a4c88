package menu;

/**
 * Only getters are declared, so nothing here lets a caller change these values.
 */
public interface DeviceInfo {
    public String getTitle();
    public int getYear();
    public int getSeasonNumber();
    public String getImageUrl();
    public String getDescription();
    public String getGenre();
    public String getSlug();
}
