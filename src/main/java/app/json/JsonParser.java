package app.json;

/** The same Gson-backed parser as json.JsonParser, under the name these callers use. */
public class JsonParser extends json.JsonParser {
}
