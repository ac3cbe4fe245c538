package common.core.network;

/** The model of the app's view models: its data comes from the backend through ApiService. */
public class AppRepository {
}
