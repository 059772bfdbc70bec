package app.main.client.adapter;

public class ReBangAdapter {
}
