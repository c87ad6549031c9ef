package buzz.binge.mobile.screenX.movie_details;

/**
 * What a player screen needs to know about a title, handed over as Gson JSON in the
 * "movie_details" extra: name, image, stream address, plan (1 free, 2 premium), intro length in
 * seconds and the product id.
 */
public class PassMovieData {
    public String name;
    public int isPrime;
    private String imageUrl;
    private String url;
    private int introDuration;
    private int movie_id;

    public PassMovieData(String name, String imageUrl, String url, int isPrime, int introDuration, int movie_id) {
        this.name = name;
        this.imageUrl = imageUrl;
        this.url = url;
        this.isPrime = isPrime;
        this.introDuration = introDuration;
        this.movie_id = movie_id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public int getIntroDuration() {
        return introDuration;
    }

    public int getMovie_id() {
        return movie_id;
    }
}
