/*
 * Mutable holder for a playable item's title, duration, URL and artist. Each constructor fills a
 * different subset and leaves the rest null, so callers cannot assume that duration or url is set.
 * Only title and duration have getters here; url and artist can be written but not read back.
 */
package app.media2;

import java.net.URL;

public class  Track {
    private String title;
    private Integer duration;
    private URL url;
    private String  artist;

   public Track(String title, Integer duration)
   {
       this.title=title;
       this.duration=duration;
   }
    public Track(String title, URL url)
    {
        this.title=title;
        this.url=url;
    }
    public Track(String title, String artist,URL url)
    {
        this.title=title;
        this.url=url;
        this.artist=artist;
    }
    public Track()
    {

    }
    public String getTitle() {
            return title;
    }

    public Integer getDuration() {
         return duration;
    }

    public  void setTitle(String title)
    {
        this.title=title;
    }

    public  void setDuration(Integer duration)
    {
        this.duration=duration;
    }

    public void setArtist(String artist)
    {
        this.artist=artist;
    }

    public void setUrl(URL url) {
        this.url=url;
    }

}
