/*
 * Holds the base server address in a static field that any code can reassign.
 */
package velraria.henshinbelt.krgarren.util;

public class DataGlobal {
	
	public static String URL_SERVER = "http://streaming.example/streaming_toku/web/";
	
}
