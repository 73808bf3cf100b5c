package com.tellador.customer.model.net;

/**
 * The server interface that HttpClientManager builds with Retrofit and the models call. Every
 * path is declared once, in TellaDorApi, under the name its callers use.
 */
public interface ApiService extends TellaDorApi {
}
