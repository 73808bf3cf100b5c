package com.tellador.customer.model.entity.eventbus

class VideoPraiseEventResp
