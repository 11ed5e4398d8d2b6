package encoding;

public record Encoding(String name) {
}
