package app.main.common.base.api;

public class DemandFavoriteApi {
}
