package app.request;

public class MediaSubscribeRequest {
}
