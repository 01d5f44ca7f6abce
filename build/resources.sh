#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/, makes R and target/resources.ap_ with Debian's
# aapt, and writes the resource config that Robolectric reads from the test classpath.
set -euo pipefail
cd "$(dirname "$0")/.."
t=$PWD/target
rm -rf "$t/aars"
mkdir -p "$t/aars" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"

unpack() { # unpack FOLDER_OF_AARS CLASSES_DIR
  for a in "$1"/*.aar; do
    [ -f "$a" ] || continue
    d=$t/aars/$(basename "$a" .aar)
    unzip -q -o "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      # Exit code 11: the jar has no META-INF to leave out.
      unzip -q -o "$j" -x 'META-INF/*' -d "$2" || [ $? -eq 11 ]
    done
  done
}
unpack "$t/aar-deps" "$t/classes"
unpack "$t/aar-test-deps" "$t/test-classes"

# Two forms of newer AAR values files that this aapt rejects.
find "$t/aars" -path '*/res/values*' -name '*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
  -e 's#<attr[[:space:]]+format="[^"]*"[[:space:]]+(name="android:[^"]*")#<attr \1#g' {} +

res=() pkgs=()
for d in "$t"/aars/*; do
  [ -d "$d/res" ] || continue
  case "$d" in */monitor-*|*/espresso-idling-resource-*) continue;; esac
  res+=(-S "$d/res")
  [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -J "$t/generated-sources/r" -F "$t/resources.ap_"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<CONF
android_resource_apk=$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=net.brarador.lasoquycoc
CONF
