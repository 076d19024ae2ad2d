#!/usr/bin/env bash
# Links src/main/res with the manifest into target/resources.ap_, at the ids that the two R classes hold.
set -eu
mkdir -p target/public/values
awk 'BEGIN { print "<resources>" }
  $3 == "final" && $4 == "class" { type = $5 }
  $3 == "int" { split($4 $5 $6, f, /[=;]/); name = f[1]; if (type == "style") gsub("_", ".", name)
    printf "  <public type=\"%s\" name=\"%s\" id=\"%s\"/>\n", type, name, f[2] }
  END { print "</resources>" }' src/main/java/app/obtevio/rider/R.java src/main/java/org/maplibre/reactnative/R.java \
  >target/public/values/public.xml
aapt2 compile --dir src/main/res -o target/res.zip
aapt2 compile target/public/values/public.xml -o target
aapt2 link -o target/resources.ap_ -I /usr/share/android-framework-res/framework-res.apk \
  --manifest src/main/AndroidManifest.xml target/res.zip target/values_public.arsc.flat
