/*
 * Plain weather record with current readings, day and night descriptions, picture strings, a
 * record date and an id, exposed only through getters and setters. Serializers that map by
 * property name don't depend on the getter order differing from the field order.
 */
package cn.belvalin.inputmethod.bean.response;

public class WeatherVo {

    /**
     * Air index, air quality and every temperature are kept as strings, so this class does no
     * numeric parsing or range checking; callers must parse before comparing, for example before
     * checking maximumTemperature against minimumTemperature.
     */
    private String currentAirIndex;
    private String currentAirQuality;
    private String currentCity;
    /**
     * An int defaulting to 0, so a record whose hour was never set cannot be told apart from one
     * set to 0.
     */
    private int currentHour;
    private String currentTemperature;
    private String currentWeather;
    private String dayWeather;
    private String dayWeatherPic;
    /**
     * Defaults to 0 when no id is supplied.
     */
    private long id;
    private String maximumTemperature;
    private String minimumTemperature;
    private String nightWeather;
    private String nightWeatherPic;
    /**
     * Kept as raw text with no date parsing or format check here.
     */
    private String recordDate;
    /**
     * weatherPic, dayWeatherPic and nightWeatherPic are three separate strings; setting one never
     * fills the others.
     */
    private String weatherPic;

    public String getCurrentCity() {
        return currentCity;
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }

    public String getRecordDate() {
        return recordDate;
    }

    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }

    public String getCurrentAirQuality() {
        return currentAirQuality;
    }

    public void setCurrentAirQuality(String currentAirQuality) {
        this.currentAirQuality = currentAirQuality;
    }

    public String getCurrentTemperature() {
        return currentTemperature;
    }

    public void setCurrentTemperature(String currentTemperature) {
        this.currentTemperature = currentTemperature;
    }

    public String getCurrentAirIndex() {
        return currentAirIndex;
    }

    public void setCurrentAirIndex(String currentAirIndex) {
        this.currentAirIndex = currentAirIndex;
    }

    public int getCurrentHour() {
        return currentHour;
    }

    public void setCurrentHour(int currentHour) {
        this.currentHour = currentHour;
    }

    public String getMaximumTemperature() {
        return maximumTemperature;
    }

    public void setMaximumTemperature(String maximumTemperature) {
        this.maximumTemperature = maximumTemperature;
    }

    public String getDayWeather() {
        return dayWeather;
    }

    public void setDayWeather(String dayWeather) {
        this.dayWeather = dayWeather;
    }

    public String getDayWeatherPic() {
        return dayWeatherPic;
    }

    public void setDayWeatherPic(String dayWeatherPic) {
        this.dayWeatherPic = dayWeatherPic;
    }

    public String getCurrentWeather() {
        return currentWeather;
    }

    public void setCurrentWeather(String currentWeather) {
        this.currentWeather = currentWeather;
    }

    public String getWeatherPic() {
        return weatherPic;
    }

    public void setWeatherPic(String weatherPic) {
        this.weatherPic = weatherPic;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getMinimumTemperature() {
        return minimumTemperature;
    }

    public void setMinimumTemperature(String minimumTemperature) {
        this.minimumTemperature = minimumTemperature;
    }

    public String getNightWeather() {
        return nightWeather;
    }

    public void setNightWeather(String nightWeather) {
        this.nightWeather = nightWeather;
    }

    public String getNightWeatherPic() {
        return nightWeatherPic;
    }

    public void setNightWeatherPic(String nightWeatherPic) {
        this.nightWeatherPic = nightWeatherPic;
    }
}
